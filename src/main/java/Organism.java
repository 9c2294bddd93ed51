/*
 * Holds an organism's type and id, with a static map that finds it by id; ordering by type and
 * then id sets the order of the organism columns in the outputs.
 */
import java.util.HashMap;

public class Organism
implements Comparable<Organism>
{
	public static HashMap<String, Organism> _ID_Map = new HashMap<String, Organism>();
	
    public String _type;
    public String _id;

    public Organism(String type, String id) {
	_type = type;
	_id = id;
    }

    public int compareTo(Organism other) {
    	int type_compare = _type.compareTo(other._type);
    	if (type_compare == 0) {
    		return _id.compareTo(other._id);
    	}
    	else {
    		return type_compare;
    	}
    }
}
