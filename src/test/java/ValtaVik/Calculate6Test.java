/*
 * Tests a compiled MATLAB component, Calculate6, through its generated Java API: the call forms
 * with a count of outputs, a List and an array; construction from a folder or from options;
 * disposal; the command-line entry point; and error reporting. All call tests share one fixed
 * input and expected output, so they check the same function result from different call paths.
 */
package ValtaVik;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Calculate6Test {
    /**
     * Eight inputs of mixed types: a double, a string, a 2x2 matrix, a boolean and four ints.
     */
    private static final Object[] IN =
        {2.5, "x", new double[][]{{1, 2}, {3, 4}}, true, 7, 8, 9, 10};
    /**
     * Expected result is the first five inputs, with each scalar as a 1x1 matrix and true coming
     * back as the number 1.
     */
    private static final Object[] OUT = {new double[][]{{2.5}}, "x",
        new double[][]{{1, 2}, {3, 4}}, new double[][]{{1}}, new double[][]{{7}}};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void callsWithNargout() throws Exception {
        // The first argument, 5, is the number of outputs requested.
        assertArrayEquals(OUT, new Calculate6().ValtaVik(5, IN));
    }

    @Test
    public void createsFromFolderAndOptions() throws Exception {
        File dir = tmp.newFolder();
        // The archive is copied into an empty temporary folder, so the constructor has to find it
        // there by its file name.
        Files.copy(getClass().getResourceAsStream("ValtaVik.ctf"),
                   new File(dir, "ValtaVik.ctf").toPath());
        assertArrayEquals(OUT, new Calculate6(dir.getPath()).ValtaVik(5, IN));
        // Constructing from the folder must extract the archive into a ValtaVik subfolder of it.
        assertTrue(new File(dir, "ValtaVik/ValtaVik.m").isFile());
        // Only an extract location is given and the source is null, so the component has to supply
        // its own source.
        MWComponentOptions options = new MWComponentOptions(
            new MWCtfExtractLocation(tmp.newFolder().getPath()), null);
        assertArrayEquals(OUT, new Calculate6(options).ValtaVik(5, IN));
        // The caller's options must stay unchanged, so no chosen source may be written back into
        // them.
        assertNull(options.getCtfSource());
    }

    @Test
    public void callsWithListAndArray() throws Exception {
        Calculate6 c = new Calculate6();
        // The list's size sets how many outputs are asked for, and outputs are placed by index, so
        // it is pre-filled with five nulls.
        List lhs = new ArrayList<>(Arrays.asList(new Object[5]));
        c.ValtaVik(lhs, Arrays.asList(IN));
        assertArrayEquals(OUT, lhs.toArray());
        Object[] out = new Object[5];
        c.ValtaVik(out, IN);
        assertArrayEquals(OUT, out);
    }

    @Test
    public void refusesCallsAfterDispose() throws Exception {
        Calculate6 a = new Calculate6();
        a.dispose();
        assertThrows(MWException.class, () -> a.ValtaVik(5, IN));
        Calculate6 b = new Calculate6();
        Calculate6 c = new Calculate6();
        // Disposes every live instance, so both b and c must refuse calls afterwards.
        Calculate6.disposeAllInstances();
        assertThrows(MWException.class, () -> b.ValtaVik(5, IN));
        assertThrows(MWException.class, () -> c.ValtaVik(5, IN));
    }

    @Test
    public void mainPrintsFirstOutput() {
        // System.out is restored in finally so that output from later tests is not captured.
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes));
        try {
            Calculate6.main(new String[]{"a", "b", "c", "d", "e", "f", "g", "h"});
        } finally {
            System.setOut(out);
        }
        // Passing the captured text as the message shows it when the check fails.
        assertTrue(bytes.toString(), bytes.toString().contains("ans = a"));
    }

    @Test
    public void reportsFailures() throws Exception {
        Calculate6 c = new Calculate6();
        // Asking for six outputs must fail with a message about too many outputs.
        assertTrue(assertThrows(MWException.class, () -> c.ValtaVik(6, IN)).getMessage()
            .contains("too many outputs"));
        assertThrows(MWException.class, () -> c.ValtaVik(5, 1, 2));
        // The new folder holds no archive, so construction must fail.
        assertThrows(MWException.class, () -> new Calculate6(tmp.newFolder().getPath()));
    }
}
