/*
 * Builds small graphs of String vertices and checks cycle detection, topological sort of the whole
 * graph or from one vertex, reachability and removal. The Graph holds the same Vertex objects as
 * the lists, so it sees edges added after it is built.
 */
package no.norvanex.utility.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.Test;

class GraphTest {

    private static Graph<String> graph(List<Vertex<String>> vertices) {
        Graph<String> g = new Graph<>();
        vertices.forEach(g::add);
        return g;
    }

    private static List<Vertex<String>> vertices(String... names) {
        List<Vertex<String>> list = new ArrayList<>();
        for (String n : names) {
            list.add(new Vertex<>(n));
        }
        return list;
    }

    @Test
    void containCycleChecksPartsNotReachableFromTheFirstVertex() {
        List<Vertex<String>> v = vertices("a", "b", "c", "d");
        v.get(0).addEdge(v.get(1));
        v.get(1).addEdge(v.get(2));
        v.get(0).addEdge(v.get(2));
        Graph<String> g = graph(v);
        // A second call must give the same answer, so containCycle must leave no state that
        // changes later results.
        assertFalse(g.containCycle());
        assertFalse(g.containCycle());

        // d and c now form a cycle that a, the first vertex, cannot reach.
        v.get(3).addEdge(v.get(2));
        v.get(2).addEdge(v.get(3));
        assertTrue(g.containCycle());
    }

    @Test
    void sortPutsEachVertexAfterWhatItReaches() throws GraphCycleException {
        List<Vertex<String>> v = vertices("a", "b", "c", "d");
        v.get(0).addEdge(v.get(1));
        v.get(2).addEdge(v.get(0));
        v.get(2).addEdge(v.get(3));
        v.get(3).addEdge(v.get(1));
        // b reaches nothing, so it comes first; a and d reach only b; c reaches a and d, so it
        // comes last.
        assertEquals("[b, a, d, c]", graph(v).sort().toString());

        // b to c closes the loop a, b, c, a, so sort on a fresh Graph over the same vertices
        // throws.
        v.get(1).addEdge(v.get(2));
        assertThrows(GraphCycleException.class, () -> graph(v).sort());
    }

    @Test
    void sortFromVertexGivesWhatItReaches() throws GraphCycleException {
        List<Vertex<String>> v = vertices("a", "b", "c", "d");
        v.get(0).addEdge(v.get(1));
        v.get(1).addEdge(v.get(2));
        // Only vertices reachable from a appear, deepest first, and a itself is left out.
        assertEquals("[c, b]", graph(v).sort(v.get(0)).toString());
    }

    @Test
    void findVerticesReturnsOnCyclesAndSharedPaths() throws GraphCycleException {
        List<Vertex<String>> v = vertices("a", "b", "c");
        v.get(0).addEdge(v.get(1));
        v.get(1).addEdge(v.get(0));
        v.get(1).addEdge(v.get(2));
        Set<Vertex<String>> found = graph(v).findVertices(v.get(0));
        // The a-b cycle does not make findVertices throw, and a is returned because b leads back
        // to it.
        assertEquals("[b, a, c]", found.toString());

        List<Vertex<String>> chain = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            chain.add(new Vertex<>("v" + i));
        }
        for (int i = 0; i < 200; i++) {
            // Each vertex links to the next two, so the number of paths from v0 grows like the
            // Fibonacci numbers; a walk that revisited shared vertices would not finish within the
            // ten second limit.
            for (int j = i + 1; j <= i + 2 && j < 200; j++) {
                chain.get(i).addEdge(chain.get(j));
            }
        }
        Graph<String> g = graph(chain);
        List<Vertex<String>> sorted = assertTimeoutPreemptively(Duration.ofSeconds(10), () -> g.sort(chain.get(0)));
        assertEquals(199, sorted.size());
        assertEquals("v199", sorted.get(0).toString());
        assertEquals("v1", sorted.get(198).toString());
    }

    @Test
    void removeDropsVertexAndEdgesToIt() throws GraphCycleException {
        List<Vertex<String>> v = vertices("a", "b", "c");
        v.get(0).addEdge(v.get(1));
        v.get(1).addEdge(v.get(2));
        v.get(0).addEdge(v.get(2));
        Graph<String> g = graph(v);
        // A new Vertex with the same label removes b, and the edge from a to b goes with it;
        // removing null raises no exception.
        g.remove(new Vertex<>("b"));
        g.remove(null);
        assertEquals("[c]", v.get(0).getEdges().toString());
        assertEquals("[c, a]", g.sort().toString());
    }
}
