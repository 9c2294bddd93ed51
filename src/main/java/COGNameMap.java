/*
 * Attaches names from a two-column, tab-separated file to COGs already in the shared COG map, and
 * ignores ids that are not there. _Is_Valid becomes true only after the whole file is read,
 * because any failure exits first.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class COGNameMap {
	public static boolean _Is_Valid = false;

	public static void Read() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(Parameters._COG_Name_Map_File_Name)));
			String read_line, cog_id, cog_name;
			String[] columns;
			COG current_cog;

			while ((read_line = reader.readLine()) != null) {
				columns = read_line.split("\t");
				if (columns.length != 2) {
					continue;
				}

				cog_id = columns[0];
				cog_name = columns[1];

				current_cog = COG._ID_Map.get(cog_id);
				if (current_cog != null) {
					current_cog._name = cog_name;
				}
			}

			reader.close();
		}
		catch (Throwable t) {
			System.err.println("ERROR: COGNameMap.Read()");
			System.exit(1);
		}
		
		_Is_Valid = true;
	}
}
