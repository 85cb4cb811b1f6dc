package sketch.app.model;

/** One tone-curve effect: its raw .acv resource and the name shown in the list. */
public class EffectItem {
    final int resourceId;
    final String name;

    public EffectItem(int resourceId, String name) {
        this.resourceId = resourceId;
        this.name = name;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * The name as built by EffectManager, e.g. "Effect 3".
     */
    public String getName() {
        return name;
    }
}
