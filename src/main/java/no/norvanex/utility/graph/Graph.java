package no.norvanex.utility.graph;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

/** Simple graph
 *
 * @param <T>
 */
public class Graph<T> {

    private Set<Vertex<T>> vertices = new LinkedHashSet<>();

    public Graph() {
    }

    public void add(Vertex<T> v) {
        vertices.add(v);
    }

    /**
     * All marks are reset first, and a search starts from every vertex still unvisited, so parts
     * not reachable from the first vertex are checked too.
     */
    public boolean containCycle() {
        clear();
        for (Vertex<T> v : vertices) {
            if (v.isUnvisited()) {
                if (v.containsCycle()) return true;
            }
        }

        return false;
    }

    private void clear() {
        for (Vertex<T> v : vertices) {
            v.clear();
        }
    }


    /** Sort the vertices by depth first search
     *
     * @return
     * @throws GraphCycleException
     */
    public List<Vertex<T>> sort() throws GraphCycleException{
        if(containCycle()){
            throw new GraphCycleException("Graph contains cycle");
        }
        // The cycle search leaves marks set, so they are reset again before the depth-first pass.
        clear();
        Stack<Vertex<T>> stk=new Stack<>();

        for(Vertex<T> w: vertices){
            if(!w.isVisited()){
                dfs(stk,w);
            }
        }

        // A vertex is pushed only after everything it points to, and the copy keeps push order. So
        // each vertex comes after all vertices reachable from it, e.g. edge a->b gives [b, a].
        return new ArrayList<>(stk);
    }

    /** sort vertices by depth first search starting from one vertex
     *
     * @param startVertex
     * @return
     * @throws GraphCycleException
     */
    public List<Vertex<T>> sort(Vertex<T> startVertex) throws GraphCycleException{
        if(containCycle()){
            throw new GraphCycleException("Graph contains cycle");
        }
        clear();
        Stack<Vertex<T>> stk=new Stack<>();

        // The set holds only vertices reached through edges, so startVertex itself is not in the
        // result.
        Set<Vertex<T>> vertices=findVertices(startVertex);
        for(Vertex<T> w: vertices){
            if(!w.isVisited()){
                dfs(stk,w);
            }
        }

        return new ArrayList<>(stk);
    }

    /** Find all vertices connected to the given startvertex
     *
     * @param startVertex
     * @return
     */
    public Set<Vertex<T>> findVertices(Vertex<T> startVertex){
        Set<Vertex<T>> vertices=new LinkedHashSet<>();
        addEdges(startVertex,vertices);
        return vertices;
    }

    /** Remove a vertex
     *
     * @param v the vertex to be removed
     */
    public void remove(Vertex<T> v){
        if(v==null){
            return;
        }

        // Vertices match by model, so any vertex with an equal model is removed and unlinked from
        // the remaining vertices.
        vertices.remove(v);

        for(Vertex<T> vertex:vertices){
            vertex.getEdges().removeIf(v::equals);
        }
    }

    // helper methods

    /** Add all vertices connected to startvertex to vertices
     *
     * @param startVertex
     * @param vertices
     */
    private void addEdges(Vertex<T> startVertex, Set<Vertex<T>> vertices){
        List<Vertex<T>> edges = startVertex.getEdges();
        for(Vertex<T> edgeVertex:edges){
            if(vertices.add(edgeVertex)){
                addEdges(edgeVertex,vertices);
            }
        }
    }


    private void dfs(Stack<Vertex<T>> stk, Vertex<T> v){
        v.setVisited();
        List<Vertex<T>> outs=v.getEdges();
        for(Vertex<T> w: outs){
            if(!w.isVisited()){
                dfs(stk,w);
            }
        }
        stk.push(v);
    }




}
