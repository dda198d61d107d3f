// Stand-in for the stop condition of the shrunk app's sample copier (renamed control.SampleLimiter):
// asked before each sample whether copying of the given track must end.
package control;

public interface SampleLimiter {
    boolean shouldStop(int track);
}
