// Stands in for Luban's CompressionPredicate: decides whether a picture is compressed at all.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
