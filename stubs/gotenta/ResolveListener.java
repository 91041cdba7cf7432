// Stand-in for the gomobile binding gotenta.ResolveListener (Go tenta networking library).
package gotenta;

public interface ResolveListener {
    void resolved(String host, IpList ipList);
}
