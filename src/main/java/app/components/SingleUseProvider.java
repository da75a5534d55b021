package app.components;

import app.inject.ProviderHandler;
import app.inject.ValueProvider;

/** A provider that may be set once; a handler waiting for it is told when it is. */
public class SingleUseProvider {
    public static final Object EMPTY_PROVIDER = (ValueProvider) () -> null;
    public Object delegate = EMPTY_PROVIDER;
    public ProviderHandler pendingHandler = provider -> { };
}
