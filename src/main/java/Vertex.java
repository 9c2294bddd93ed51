/*
 * Maps each vertex id to the organism and the COG named by that vertex. The first time a COG id
 * appears, Vertex creates its entry in the shared COG map, and COG.Read only updates ids that
 * already exist there. The organism lookup relies on PhyloProfile.Read having filled
 * Organism._ID_Map.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class Vertex {
    public static HashMap<String, Vertex> _ID_Map = new HashMap<String, Vertex>();

    public String _id;
    public Organism _organism;
    public COG _cog;

    public Vertex(String vertex_id, String organism_id, String cog_id) {
	_id = vertex_id;
	// This is null when the organism id was not loaded from the profile file.
	_organism = Organism._ID_Map.get(organism_id);
	_cog = COG._ID_Map.get(cog_id);
	
	if (_cog == null) {
		COG._ID_Map.put(cog_id, new COG(cog_id));
		_cog = COG._ID_Map.get(cog_id);
	}
    }

    public static void Read() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(Parameters._Vertex_Map_File_Name)));
			String read_line, vertex_id, vertex_name, organism_id, cog_id;
			String[] columns;
	
			while ((read_line = reader.readLine()) != null) {
				columns = read_line.split("\t");
				if (columns.length != 2) {
					continue;
				}
	
				vertex_id = columns[0];
				vertex_name = columns[1];
				
				// vertex names have the form "<organism>.<cog>"
				columns = vertex_name.split("\\.");
				
				// Only the first two dot-separated parts are used, so "x.y.z" gives organism "x"
				// and COG "y".
				organism_id = columns[0];
				cog_id = columns[1];
	
				// A repeated vertex id replaces the earlier entry.
				_ID_Map.put(vertex_id, new Vertex(vertex_id, organism_id, cog_id));
			}
	
			reader.close();
		}
		catch (Throwable t) {
			System.err.println("ERROR: VertexMap.Read");
			System.exit(1);
		}
    }
}
