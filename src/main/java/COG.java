/*
 * Keeps one record per COG id in a static map shared with Vertex and Clique, and records which
 * organisms carry each COG and how many of them are positive or negative. Read only updates COGs
 * that Vertex already put in the map and organisms that PhyloProfile already loaded, so it must
 * run after both. Instances sort by id, so cliques list their COGs in id order.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;

public class COG
implements Comparable<COG>
{
	public static HashMap<String, COG> _ID_Map = new HashMap<String, COG>();
	
	public String _id;
	public String _name;
	
	public int _positive_instances = 0;
	public int _negative_instances = 0;
	
	public HashSet<Organism> _organisms = new HashSet<Organism>();

	public COG(String id) {
		_id = id;
	}

	public static void Read() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(Parameters._Species_COG_Map_File_Name)));
			String read_line, organism_id, cog_id;
			String[] columns;
			Organism current_organism;
			COG current_cog;

			// skip the header line
			reader.readLine();
			while ((read_line = reader.readLine()) != null) {
				// Fields split on any single tab or space, and a line must give exactly three
				// fields or it is skipped; only the first two are used.
				columns = read_line.split("\t| ");
				if (columns.length != 3) {
					continue;
				}

				organism_id = columns[0];
				cog_id = columns[1];
				
				if (Organism._ID_Map.containsKey(organism_id) && _ID_Map.containsKey(cog_id)) {
					current_organism = Organism._ID_Map.get(organism_id);
					current_cog = _ID_Map.get(cog_id);
					
					// The organism set ignores repeats, but the counters below grow on every
					// matching line, so a repeated organism and COG pair is counted twice.
					current_cog._organisms.add(current_organism);
					// Type "P" counts as positive, and any other type counts as negative.
					if (current_organism._type.compareTo("P") == 0) {
						current_cog._positive_instances++;
					}
					else {
						current_cog._negative_instances++;
					}
				}
			}

			reader.close();
		}
		catch (Throwable t) {
			System.err.println("ERROR: COG.Read()");
			System.exit(1);
		}
	}
	
	public int compareTo(COG other) {
		return _id.compareTo(other._id);
	}
	
	/**
	 * The leading tab leaves the clique ID column empty, and a COG with no entry in the name file
	 * prints its name as "null".
	 */
	public String Organized_String() {
		String output_string = new String();
		
		output_string += "\t";
		
		output_string += _id + "\t" + _name;
		output_string += "\t" + _positive_instances + "\t" + _negative_instances + "\n";
		
		return output_string;
	}
	
	public String toString() {
		return _id;
	}
}
