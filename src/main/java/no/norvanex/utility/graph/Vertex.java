/*
 * A graph node that wraps a non-null model, with a list of outgoing edges and a three-state mark
 * used by cycle detection and depth-first traversal. Equality and hashing go by the model alone,
 * so two vertices with equal models count as the same in sets and in edge removal. The mark is
 * state shared across calls: callers reset it with clear before a traversal, containsCycle moves
 * it from UNVISITED through VISITING to VISITED, and setVisited sets VISITED directly.
 */
package no.norvanex.utility.graph;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Vertex<T> {

    /**
     * VISITING marks vertices on the current recursion path of containsCycle, so meeting one again
     * through an edge means a cycle.
     */
    enum Mark{
        UNVISITED,
        VISITING,
        VISITED
    }

    private Mark mark = Mark.UNVISITED;
    private List<Vertex<T>> edges;
    private final T model;

    /** Make a Vertex with a model
     *
     * @param model is shared wherever this vertex occurs
     */
    public Vertex(T model) {
        if(model==null){
            throw new IllegalArgumentException("Model cannot be null");
        }
        this.model = model;
    }

    public T getModel() {
        return model;
    }

    @Override
    public final boolean equals(Object o) {
        if(o==this){
            return true;
        }
        else if(o instanceof Vertex){
            return Objects.equals(model,((Vertex) o).getModel());
        }
        else{
            return false;
        }
    }

    /**
     *
     * @return the hash code of the model otherwise the objects hash code
     */
    @Override
    public final int hashCode() {
        if(model!=null){
            return model.hashCode();
        }
        else{
            return super.hashCode();
        }
    }

    public void addEdge(Vertex<T> v){
        if(v==null){
            throw new NullPointerException("Null edge added");
        }
        getEdges().add(v);
    }

    /**
     * The list is created on first use, so callers can add to or remove from the returned list and
     * the change stays in this vertex.
     */
    public List<Vertex<T>> getEdges(){
        if(edges==null){
            edges=new ArrayList<>();
        }
        return edges;
    }

    public boolean containsCycle(){
        mark=Mark.VISITING;
        for(Vertex<T> u: getEdges()){
            // An edge back to a vertex still on the path closes a cycle; for A->B->A, A is
            // VISITING when B looks at its edge to A.
            if(u.mark==Mark.VISITING){
                return true;
            }
            else if ( u.mark==Mark.UNVISITED){
                if (u.containsCycle()){
                    return true;
                }
            }
        }
        // Reached only when no descendant closed a cycle; later calls then skip this vertex, while
        // an early return leaves marks at VISITING until clear.
        mark=Mark.VISITED;
        return false;
    }

    /** Mark the vertex unvisited
     *
     */
    public void clear(){
        mark=Mark.UNVISITED;
    }


    public boolean isUnvisited(){
        if(mark==Mark.UNVISITED){
            return true;
        }
        else {
            return false;
        }
    }

    public void setVisited(){
        this.mark=Mark.VISITED;
    }

    public boolean isVisited(){
        if(mark==Mark.VISITED){
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return model.toString();
    }


}
