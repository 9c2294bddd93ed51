/**
 * Loads the settings, opens the outputs, reads each input in the order its lookups need, then
 * closes the outputs.
 */
public class ABCliqueOutputConverter {
	public static void main(String[] args) {
		Parameters.Set_Parameters(args);
		Parameters.Open_Output_Files();
		
		PhyloProfile.Read();
		Vertex.Read();
		COG.Read();
		COGNameMap.Read();
		Clique.Read();
		
		Parameters.Close_Output_Files();
	}
}
