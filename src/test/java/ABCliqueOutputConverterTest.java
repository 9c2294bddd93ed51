/*
 * Tests the converter end to end by writing input files into a temporary folder, running the
 * converter's main class in a child JVM with that folder as its working directory, and comparing
 * its exit status, standard error and three output files to fixed strings. Every test writes the
 * same inputs first; Run then stores the child's standard error in the shared _stderr field, which
 * the assertions read afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the converter in a child JVM, since its readers keep static maps and exit on error.
 */
public class ABCliqueOutputConverterTest {
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	/**
	 * Clique1 holds COG1 and COG2. orgA has both (1.00), and orgB has only COG1 (1 of 2, so 0.50).
	 * orgC scores 0.00 because the first species-COG line is treated as a header.
	 */
	public static final String EXPECTED_SUMMARY =
		"\t\t\t\tN\tP\tP\n"
		+ "Clique ID\t# of COGs\t# of PE Orgs\t # of PNE Orgs\torgC\torgA\torgB\n"
		+ "Clique1\t2\t2\t0\t0.00\t1.00\t0.50\n"
		+ "Clique2\t2\t1\t1\t0.50\t0.50\t0.00\n";

	/**
	 * COG2 has no entry in names.txt, so its name is printed as null. The per-COG counts follow
	 * the species-COG map: COG1 is held by orgA and orgB, COG2 by orgA only, and COG3 by orgC,
	 * which is an N organism.
	 */
	public static final String EXPECTED_ORGANIZED =
		"Clique ID\tCOG ID\tCOG Name\t# of PE Orgs\t# of PNE Orgs\n"
		+ "Clique1\t\t\t2\t0\n"
		+ "\tCOG1\tAlpha protein\t2\t0\n"
		+ "\tCOG2\tnull\t1\t0\n"
		+ "\n"
		+ "Clique2\t\t\t1\t1\n"
		+ "\tCOG2\tnull\t1\t0\n"
		+ "\tCOG3\tGamma\t0\t1\n"
		+ "\n";

	/**
	 * Each line lists one clique's COG IDs. Clique1 has three vertices but only two distinct COGs.
	 */
	public static final String EXPECTED_RAW = "COG1\tCOG2\nCOG2\tCOG3\n";

	/**
	 * Run sets this field, and it is only valid after a Run call.
	 */
	public String _stderr;

	/**
	 * The malformed profile and vertex lines are skipped, and the repeated orgA line must not lose
	 * orgA's fractions. The species-COG header, if read, would give COG1 a negative instance in
	 * orgC, and orgZ is not in the profile.
	 */
	public void Write_Inputs() throws Exception {
		Write("profile.txt", "P\torgA\nP\torgB\nN\torgC\nnot a profile line\nP\torgA\n");
		Write("vertices.txt", "1\torgA.COG1\n2\torgA.COG2\n3\torgB.COG1\n4\torgC.COG3\n5\torgB.COG2\nbroken line\n");
		Write("species_cogs.txt", "orgC COG1 1\norgA COG1 1\norgB\tCOG1\t1\norgA COG2 1\norgC COG3 1\norgZ COG1 1\n");
		Write("names.txt", "COG1\tAlpha protein\nCOG3\tGamma\n");
		// The blank line separates nothing, so the file still yields two cliques: vertices 1 2 3
		// and vertices 4 5.
		Write("cliques.txt", "1 2 3\n\n4 5\n");
	}

	public void Write(String name, String content) throws Exception {
		Files.write(new File(_folder.getRoot(), name).toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	public String Read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(_folder.getRoot(), name).toPath()), StandardCharsets.UTF_8);
	}

	public int Run(String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		// Reusing the test's own java binary and classpath lets the child find the converter
		// class.
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add("ABCliqueOutputConverter");
		command.addAll(Arrays.asList(args));

		File stderr_file = new File(_folder.getRoot(), "stderr.txt");
		// Relative file names in the arguments resolve inside the temporary folder. Standard
		// output is dropped, and standard error goes to a file.
		Process process = new ProcessBuilder(command)
			.directory(_folder.getRoot())
			.redirectOutput(ProcessBuilder.Redirect.DISCARD)
			.redirectError(stderr_file)
			.start();
		// Standard error is read only after the child exits, so the file is complete.
		int exit_status = process.waitFor();
		_stderr = Read("stderr.txt");
		return exit_status;
	}

	public void Assert_Outputs() throws Exception {
		assertEquals(EXPECTED_SUMMARY, Read("summary.txt"));
		assertEquals(EXPECTED_ORGANIZED, Read("organized.txt"));
		assertEquals(EXPECTED_RAW, Read("raw.txt"));
	}

	@Test
	public void converts_cliques_into_summary_organized_and_raw_files() throws Exception {
		Write_Inputs();

		assertEquals(0, Run("-p", "profile.txt", "-v", "vertices.txt", "-m", "species_cogs.txt",
			"-n", "names.txt", "-c", "cliques.txt", "-s", "summary.txt", "-o", "organized.txt", "-r", "raw.txt"));

		assertEquals("", _stderr);
		Assert_Outputs();
	}

	@Test
	public void reads_nested_parameter_files_and_lets_later_options_override() throws Exception {
		Write_Inputs();
		Write("outer.txt", "-p profile.txt -v vertices.txt\n--parameter-file inner.txt\n");
		Write("inner.txt", "-m species_cogs.txt\t-n names.txt -c cliques.txt\n-s overridden.txt -o organized.txt -r raw.txt\n");

		// The trailing -s overrides the -s in inner.txt, which is why overridden.txt must not
		// exist. The stray argument only produces a warning, and the exit status stays 0.
		assertEquals(0, Run("--parameter-file", "outer.txt", "-s", "summary.txt", "stray"));

		assertEquals("WARNING: Unparsable argument: \"stray\"" + System.lineSeparator(), _stderr);
		assertFalse(new File(_folder.getRoot(), "overridden.txt").exists());
		Assert_Outputs();
	}

	@Test
	public void missing_species_cog_map_exits_with_its_reader_named() throws Exception {
		Write_Inputs();

		assertEquals(1, Run("-p", "profile.txt", "-v", "vertices.txt", "-m", "missing.txt",
			"-n", "names.txt", "-c", "cliques.txt", "-s", "summary.txt", "-o", "organized.txt", "-r", "raw.txt"));

		// A missing input file ends the run with status 1 and names the failing reader.
		assertEquals("ERROR: COG.Read()" + System.lineSeparator(), _stderr);
	}
}
