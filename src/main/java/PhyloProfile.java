/*
 * Loads organisms from a two-column, tab-separated file of type and id into a sorted set, and
 * registers each one in Organism's id map for the readers that run after it. Lines without exactly
 * two fields are skipped.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.TreeSet;

public class PhyloProfile {
    public static TreeSet<Organism> _Organisms = new TreeSet<Organism>();

    public static void Read() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(Parameters._Phylo_Profile_File_Name)));
			String read_line, type, id;
			String[] columns;
            Organism new_organism;

			while ((read_line = reader.readLine()) != null) {
				columns = read_line.split("\t");
				if (columns.length != 2) {
					continue;
				}

				type = columns[0];
				id = columns[1];
                
                new_organism = new Organism(type, id);

				// A repeated type and id keeps the earlier organism, so the map and the TreeSet
				// hold the same instance.
                if (_Organisms.add(new_organism)) {
					// Two lines with the same id but different types both enter the set, and the
					// map keeps the later one.
					Organism._ID_Map.put(id, new_organism);
                }
			}

			reader.close();
		}
		catch (Throwable t) {
			System.err.println("ERROR: PhyloProfile.Read()");
			System.exit(1);
		}
    }
}
