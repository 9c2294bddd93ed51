import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Treats each nonblank line of the clique file as space-separated vertex ids, builds one clique
 * from them and writes it at once to three outputs: a raw line of COG ids, an organized block with
 * one row per COG, and a summary row with per-organism fractions. The static writers come from
 * Parameters.Open_Output_Files, and the headers and columns come from PhyloProfile._Organisms, so
 * both must be ready before Read. Cliques are numbered from 1 in input order.
 */
public class Clique {
	public static int _Count = 0;
	
	public static BufferedWriter _Raw_Writer;
	public static BufferedWriter _Organized_Writer;
	public static BufferedWriter _Summary_Writer;
	
	public String _name;
	
	public int _positive_count = 0;
	public int _negative_count = 0;
	
	public HashSet<Organism> _organisms = new HashSet<Organism>();
	public TreeSet<COG> _cogs = new TreeSet<COG>();
	
	
	public Clique() {
		// The counter is pre-incremented, so the first clique is "Clique1".
		_name = new String("Clique" + ++_Count);
	}
	
	public static void Read() {
		try {
			Write_File_Headers();
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(Parameters._Clique_Input_File_Name)));
			String read_line;
			String[] clique_ids;
			Clique new_clique;
			
			while ((read_line = reader.readLine()) != null) {
				if (read_line.length() == 0) {
					continue;
				}
				
				// Each token must be a key in Vertex._ID_Map.
				clique_ids = read_line.split(" ");
				new_clique = new Clique();
				
				for (int i = 0 ; i < clique_ids.length; i++) {
					new_clique.Add_Vertex(clique_ids[i]);
				}
				
				new_clique.Write_To_Output();
			}
			
			reader.close();
		}
		catch (Throwable t) {
			System.err.println("ERROR: Clique.Read()");
			System.exit(1);
		}
	}
	
	public static void Write_File_Headers() {
		String summary_header_line_1 = new String();
		String summary_header_line_2 = new String();
		String output_header = new String();
		Iterator<Organism> organism_iterator;
		Organism current_organism;
		
		summary_header_line_1 += "\t\t\t";
		summary_header_line_2 += "Clique ID\t# of COGs\t# of PE Orgs\t # of PNE Orgs";
		
		organism_iterator = PhyloProfile._Organisms.iterator();
		while (organism_iterator.hasNext()) {
			current_organism = organism_iterator.next();
			// Columns follow the TreeSet's type-then-id order, the same order Write_To_Output
			// walks, so the header columns line up with each row's fractions.
			summary_header_line_1 += "\t" + current_organism._type;
			summary_header_line_2 += "\t" + current_organism._id;
		}
		
		output_header += "Clique ID\tCOG ID\tCOG Name\t# of PE Orgs\t# of PNE Orgs";
		
		try {
			_Summary_Writer.write(summary_header_line_1 + "\n");
			_Summary_Writer.write(summary_header_line_2 + "\n");
			
			_Organized_Writer.write(output_header + "\n");
		}
		catch (Throwable t) {
			System.err.println("ERROR: Clique.Write_File_Headers()");
			System.exit(1);
		}
	}
	
	public void Add_Vertex(String vertex_id) {
		Vertex vertex = Vertex._ID_Map.get(vertex_id);
		
		// An organism is counted once per clique even when several of its vertices appear, as
		// positive only for type "P".
		if (!_organisms.contains(vertex._organism)) {
			_organisms.add(vertex._organism);
			if (vertex._organism._type.compareTo("P") == 0) {
				_positive_count++;
			}
			else {
				_negative_count++;
			}
		}
		
		// The TreeSet keeps one entry per COG id, so vertices that share a COG add it once.
		_cogs.add(vertex._cog);
	}
	
	public void Write_To_Output() {
		try {
			String raw_string = new String();
			String summary_string = new String();
			String organized_string = new String();
			
			double organism_cog_counter;
			Organism current_organism;
			COG current_cog;
			Iterator<COG> cog_iterator;
			Iterator<Organism> organism_iterator;
	
			
			summary_string += _name;
			organized_string += _name;
			summary_string += "\t" + _cogs.size();
			// The clique's header row leaves the COG ID and COG Name columns empty.
			organized_string += "\t\t";
			
			summary_string += "\t" + _positive_count + "\t" + _negative_count;
			organized_string += "\t" + _positive_count + "\t" + _negative_count + "\n";
			
			cog_iterator = _cogs.iterator();
			while (cog_iterator.hasNext()) {
				current_cog = cog_iterator.next();
				organized_string += current_cog.Organized_String();
				raw_string += current_cog.toString();
				
				// A tab goes only between ids, so the line has no trailing tab.
				if (cog_iterator.hasNext()) {
					raw_string += "\t";
				}
			}
			
			
			// fraction of the clique's COGs present in each organism
			DecimalFormat df = new DecimalFormat("0.00");
			organism_iterator = PhyloProfile._Organisms.iterator();
			while (organism_iterator.hasNext()) {
				current_organism = organism_iterator.next();
				organism_cog_counter = 0;
				
				cog_iterator = _cogs.iterator();
				while (cog_iterator.hasNext()) {
					current_cog = cog_iterator.next();
					if (current_cog._organisms.contains(current_organism)) {
						organism_cog_counter++;
					}
				}
				
				// The division is done in double, so with 3 COGs of which 2 occur in the organism
				// the value is 0.666…, printed as "0.67".
				organism_cog_counter /= _cogs.size();
				summary_string += "\t" + df.format(organism_cog_counter);
			}
			
			_Raw_Writer.write(raw_string + "\n");
			_Summary_Writer.write(summary_string + "\n");
			_Organized_Writer.write(organized_string + "\n");
		}
		catch (Throwable t) {
			System.err.println("ERROR: Clique.Write_To_Output()");
			System.exit(1);
		}
	}
}
