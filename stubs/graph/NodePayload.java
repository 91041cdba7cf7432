// Stand-in for the gomobile binding graph.NodePayload (Go word graph library); only named by Dawg.insert.
package graph;

public interface NodePayload {
}
