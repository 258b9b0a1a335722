/*
 * Reads x,y pairs from the table file named by the first argument and takes the remaining
 * arguments as query x values. For each query it prints the value from LinInt and from a natural
 * cubic SplineInt. Rows go from LineReader into a list, then into the parallel arrays x1 and y1,
 * which both interpolators read.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import no.norvanex.format.MFormat;
import no.norvanex.utility.math.LinInt;
import no.norvanex.utility.math.SplineInt;
import norvanex.io.LineReader;

/**
 * Reads a two-column table and prints, for each x given after it, the linear and the spline value.
 * Usage: java -cp target/classes example/Example.java example/table.txt 1.5 2.5 4
 */
public class Example {

    public static void main(String[] args) throws Exception {
        List<double[]> rows = new ArrayList<>();
        // Tokens are split on spaces and tabs, and '#' comment lines are skipped. nextLine returns
        // -1 at end of file, which ends the loop.
        LineReader reader = new LineReader(new File(args[0]), 256, " \t", '#');
        while (reader.nextLine() >= 0) {
            rows.add(new double[] {reader.nextToken_double(), reader.nextToken_double()});
        }
        reader.close();

        double[] x1 = new double[rows.size()];
        double[] y1 = new double[rows.size()];
        for (int i = 0; i < x1.length; i++) {
            x1[i] = rows.get(i)[0];
            y1[i] = rows.get(i)[1];
        }
        double[] x2 = new double[args.length - 1];
        for (int i = 0; i < x2.length; i++) {
            x2[i] = Double.parseDouble(args[i + 1]);
        }

        double[] linear = new double[x2.length];
        // Query values must be in ascending order and table x values must not repeat, or LinInt
        // throws IllegalArgumentException.
        LinInt.interpolate(x1, y1, x2, linear, LinInt.CONSTANT);
        double[] spline = new double[x2.length];
        SplineInt spli = new SplineInt();
        spli.initialize(x1, y1, 0, 0, SplineInt.NATURAL_SPLINE);
        spli.interpolate(x2, spline, SplineInt.EXTRAPOLATION_SECANT);

        MFormat fmt = new MFormat("%10.4f");
        System.out.println("         x    linear    spline");
        for (int i = 0; i < x2.length; i++) {
            System.out.println(fmt.format(x2[i]) + fmt.format(linear[i]) + fmt.format(spline[i]));
        }
    }
}
