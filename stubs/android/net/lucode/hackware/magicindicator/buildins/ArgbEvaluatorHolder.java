// Stand-in for MagicIndicator (not served here): blends two ARGB colours channel by channel.
package net.lucode.hackware.magicindicator.buildins;

public class ArgbEvaluatorHolder {
    /** fraction 0 gives startValue, 1 gives endValue. */
    public static int eval(float fraction, int startValue, int endValue) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (startValue >>> shift) & 0xff;
            int b = (endValue >>> shift) & 0xff;
            // Rounds each channel; MagicIndicator's own eval truncates instead.
            result |= (Math.round(a + (b - a) * fraction) & 0xff) << shift;
        }
        return result;
    }
}
