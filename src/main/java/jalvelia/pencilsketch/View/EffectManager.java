/*
 * Lazily created singleton that builds eight EffectItems, one per raw tone-curve resource, named
 * "Effect 1" through "Effect 8" in array order. getEffectList hands out that same list every time.
 */
package jalvelia.pencilsketch.View;

import java.util.ArrayList;
import java.util.List;

import jalvelia.pencilsketch.R;
import sketch.app.model.EffectItem;

/** Holds the one list of tone-curve effects (R.raw .acv files) offered on the effect screen. */
public class EffectManager {
    /**
     * Stays null until the first getInstance call and is never reset afterwards.
     */
    private static EffectManager instance;

    final List<EffectItem> effects = new ArrayList<>();

    private EffectManager() {
        int[] curves = {R.raw.effect1, R.raw.effect2, R.raw.effect3, R.raw.effect4,
                R.raw.effect5, R.raw.effect6, R.raw.effect7, R.raw.effect8};
        for (int i = 0; i < curves.length; i++) {
            // Names count from 1, so curves[0] becomes "Effect 1" and curves[7] becomes "Effect
            // 8".
            effects.add(new EffectItem(curves[i], "Effect " + (i + 1)));
        }
    }

    /**
     * synchronized so that two threads calling first at the same time cannot build two instances.
     */
    public static synchronized EffectManager getInstance() {
        if (instance == null) {
            instance = new EffectManager();
        }
        return instance;
    }

    public List<EffectItem> getEffectList() {
        // Returns the live list, so any change a caller makes is seen by every other caller.
        return effects;
    }
}
