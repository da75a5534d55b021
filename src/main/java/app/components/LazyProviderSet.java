package app.components;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import app.inject.ValueProvider;

/** A set of provided values; providers are queued until actualSet exists. */
public class LazyProviderSet {
    public Set<Object> actualSet;
    public final Collection<ValueProvider> pendingProviders = new HashSet<>();
}
