// Stand-in for a supertype neighbour function of kotlin-reflect's graph walk (invented name
// graph.SupertypeResolver).
package graph;

public interface SupertypeResolver {
    Iterable resolveSupertypes(Object descriptor);
}
