package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

/** Stands in for Play Billing's internal immutable list (of(), copyOf()). */
public final class zzco<E> extends AbstractList<E> {
    private final Object[] items;

    private zzco(Object[] items) {
        this.items = items;
    }

    public static <E> zzco<E> zzl() {
        return new zzco<>(new Object[0]);
    }

    public static <E> zzco<E> zzk(Collection<? extends E> items) {
        return new zzco<>(items.toArray());
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
