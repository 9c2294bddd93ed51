/*
 * Gathers the input and output file names from command-line flags into static fields, then opens
 * and closes the three writers that Clique uses. Set_Parameters walks the arguments, and
 * Parse_Arguments takes one flag with its value and returns the next index. --parameter-file reads
 * more arguments from a file and parses them at that point, so a later flag overrides an earlier
 * one. Open_Output_Files needs the three output names set first.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.LinkedList;

public class Parameters {
	public static String _Phylo_Profile_File_Name;
	public static String _Vertex_Map_File_Name;
	public static String _Species_COG_Map_File_Name;
	public static String _COG_Name_Map_File_Name;
	public static String _Clique_Input_File_Name;
	
	public static String _Summary_Output_File_Name;
	public static String _Organized_Output_File_Name;
	public static String _Raw_Output_File_Name;
	
	public static void Set_Parameters(String[] args) {
		int parameter_index;
		
		parameter_index = 0;
		while (parameter_index < args.length) {
			// Each call moves the index forward by at least one, so the loop ends.
			parameter_index = Parse_Arguments(args, parameter_index);
		}
	}
	
	public static int Parse_Arguments(String[] args, int index) {
		String[] file_args;
		
		if (args[index].compareTo("--parameter-file") == 0) {
			// The token after the flag is the file name, and the pre-increment moves index onto
			// it.
			file_args = Get_Arguments_From_File(args[++index]);
			
			Set_Parameters(file_args);
			
			index++;
		}
		else if (args[index].compareTo("-p") == 0) {
			_Phylo_Profile_File_Name = args[++index];
			
			index++;
		}
		else if (args[index].compareTo("-v") == 0) {
			_Vertex_Map_File_Name = args[++index];
			index++;
		}
		else if (args[index].compareTo("-m") == 0) {
			_Species_COG_Map_File_Name = args[++index];
			index++;
		}
		else if (args[index].compareTo("-n") == 0) {
			_COG_Name_Map_File_Name = args[++index];
			index++;
		}
		else if (args[index].compareTo("-c") == 0) {
			_Clique_Input_File_Name = args[++index];
			index++;
		}
		else if (args[index].compareTo("-s") == 0) {
			_Summary_Output_File_Name = args[++index];
			index++;
		}
		else if (args[index].compareTo("-o") == 0) {
			_Organized_Output_File_Name = args[++index];
			index++;
		}
		else if (args[index].compareTo("-r") == 0) {
			_Raw_Output_File_Name = args[++index];
			index++;
		}
		else {
			// An unknown token moves the index by only one, so a value that follows it is next
			// read as a flag.
			System.err.println("WARNING: Unparsable argument: \"" + args[index++] + "\"");
		}
		
		return index;
	}
	

	public static String[] Get_Arguments_From_File(String file_name) {
		LinkedList<String> args_list = new LinkedList<String>();
		String read_line;
		String[] line_tokens;

		try {
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file_name)));

		while ((read_line = reader.readLine()) != null) {
			// Tokens split on a single space or tab; a blank line gives one empty token, which
			// then draws the unparsable-argument warning.
			line_tokens = read_line.split(" |\t");
			for(int i = 0; i < line_tokens.length; i++) {
				args_list.add(line_tokens[i]);
			}
		}

		reader.close();
		}
		catch (Throwable t) {
			System.err.println("ERROR: Parameters.Get_args_list_From_File()");
			System.exit(1);
		}

		String[] args_array = new String[args_list.size()];
		return args_list.toArray(args_array);
	}
		
	public static void Open_Output_Files() {
		try {
			Clique._Summary_Writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(_Summary_Output_File_Name)));
			Clique._Organized_Writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(_Organized_Output_File_Name)));
			Clique._Raw_Writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(_Raw_Output_File_Name)));
		}
		catch (Throwable t) {
			System.err.println("ERROR: Parameters.Open_Output_Files()");
			System.exit(1);
		}
	}
	
	/**
	 * Closing flushes the buffered writers, so this must come after Clique.Read or the written
	 * rows are lost.
	 */
	public static void Close_Output_Files() {
		try {
			Clique._Summary_Writer.close();
			Clique._Organized_Writer.close();
			Clique._Raw_Writer.close();
		}
		catch (Throwable t) {
			System.err.println("ERROR: Parameters.Close_Output_Files()");
			System.exit(1);
		}
	}
}
