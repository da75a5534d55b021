package instances;

/** An instance a module provides. */
public class ProvidedInstance {
}
