package modules;

/** A module and the instance it provides. */
public class ModuleHolder {
    public Object instance;

    public ModuleHolder(Object instance) {
        this.instance = instance;
    }
}
