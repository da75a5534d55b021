package modules;

/** A module and the instance it provides. */
public class ModuleHolder {
    public instances.ProvidedInstance instance;

    public ModuleHolder(instances.ProvidedInstance instance) {
        this.instance = instance;
    }
}
