// Stand-in for the MATLAB Runtime's Java library: runs the component's MATLAB code in GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** One runtime instance: the component extracted into a folder, each call one octave-cli run. */
public class MWMCR {
    /** Printed by the script between what the function prints and the outputs or the error. */
    private static final String MARK = "@@MWMCR";

    private final File fDir;
    private volatile boolean fDisposed;

    private MWMCR(File dir) {
        fDir = dir;
    }

    /** Extracts the archive named after the component from the options' source. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> c, String componentName,
                                    String componentId, int[] version) throws MWException {
        String ctf = componentName + ".ctf";
        File dir = new File(options.getExtractLocation(), componentName);
        try (InputStream in = options.getCtfSource().open(ctf)) {
            if (in == null) {
                throw new MWException("Component archive not found: " + ctf);
            }
            ZipInputStream zip = new ZipInputStream(in);
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                File f = new File(dir, e.getName());
                if (!e.isDirectory()) {
                    f.getParentFile().mkdirs();
                    Files.copy(zip, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
        return new MWMCR(dir);
    }

    public static List getRhsCompat(Object[] rhs, MWFunctionSignature sig) {
        return Arrays.asList(rhs);
    }

    /** Calls the function with nargout = lhs.size() and sets each output into lhs. */
    public void invoke(List lhs, List rhs, MWFunctionSignature sig) throws MWException {
        String[] out = run(lhs.size(), rhs, sig, ";");
        for (int i = 0; i < lhs.size(); i++) {
            // Each output line: ischar rows cols, then the values in column-major order.
            String[] v = out[i + 1].trim().split(" ");
            int rows = Integer.parseInt(v[1]);
            double[][] m = new double[rows][Integer.parseInt(v[2])];
            StringBuilder s = new StringBuilder();
            for (int j = 3; j < v.length; j++) {
                double d = Double.parseDouble(v[j].replace("Inf", "Infinity"));
                m[(j - 3) % rows][(j - 3) / rows] = d;
                s.append((char) d);
            }
            lhs.set(i, v[0].equals("1") ? s.toString() : m);
        }
    }

    /** Calls the function with each argument as a char input and shows its first output. */
    public void runMain(MWFunctionSignature sig, String[] args) throws MWException {
        run(0, Arrays.asList(args), sig, "");
    }

    public void dispose() {
        fDisposed = true;
    }

    /** Runs one call in octave-cli; returns the output lines, after printing the rest. */
    private String[] run(int nargout, List rhs, MWFunctionSignature sig, String end)
            throws MWException {
        if (fDisposed) {
            throw new MWException("The component instance has been disposed");
        }
        String call = sig.name + "(" + rhs.stream().map(MWMCR::literal)
            .collect(Collectors.joining(",")) + ")" + end;
        // The outputs are written after the mark, one line each, once the call has returned.
        String script = "addpath(" + literal(fDir.getAbsolutePath()) + ");\ntry\no={};s='';\n"
            + (nargout > 0 ? "[o{1:" + nargout + "}]=" : "") + call + "\nfor v=o "
            + "s=[s sprintf('\\n%d %d %d',ischar(v{1}),size(v{1})) sprintf(' %.17g',double(v{1}))];"
            + "end\nprintf('" + MARK + "%s',s);\ncatch e\nprintf('" + MARK + "!%s',e.message);\n"
            + "end\n";
        String text;
        try {
            Process p = new ProcessBuilder("octave-cli", "-qfH")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            try (OutputStream in = p.getOutputStream()) {
                in.write(script.getBytes());
            }
            text = new String(p.getInputStream().readAllBytes());
            p.waitFor();
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
        int i = text.indexOf(MARK);
        System.out.print(i < 0 ? text : text.substring(0, i));
        if (i < 0 || text.startsWith("!", i + MARK.length())) {
            throw new MWException(
                i < 0 ? "octave-cli failed" : text.substring(i + MARK.length() + 1));
        }
        return text.substring(i).split("\n");
    }

    /** Writes a Java value as an Octave expression. */
    private static String literal(Object o) {
        if (o == null) {
            return "[]";
        }
        if (o.getClass().isArray()) {
            return IntStream.range(0, Array.getLength(o)).mapToObj(i -> literal(Array.get(o, i)))
                .collect(Collectors.joining(o.getClass().getComponentType().isArray() ? ";" : ",",
                                            "[", "]"));
        }
        if (o instanceof Number || o instanceof Boolean) {
            return o.toString().replace("Infinity", "Inf");
        }
        return String.valueOf(o).chars().mapToObj(Integer::toString)
            .collect(Collectors.joining(" ", "char([", "])"));
    }
}
