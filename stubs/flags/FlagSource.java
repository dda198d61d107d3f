// Stand-in for play-services-measurement's flag value supplier: the current value of one flag.
package flags;

public interface FlagSource {
    Object getFlagValue();
}
