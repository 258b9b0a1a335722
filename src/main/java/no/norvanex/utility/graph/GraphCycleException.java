/*
 * Checked exception that Graph.sort throws when the vertices contain a cycle.
 */
package no.norvanex.utility.graph;

public class GraphCycleException extends Exception {
    private static final long serialVersionUID = 1618883107659797122L;

    public GraphCycleException(String message) {
        super(message);
    }
}
