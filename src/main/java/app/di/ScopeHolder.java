/*
 * Wraps the GeneratedComponentManager given at construction and exposes it as owner, with no
 * behaviour of its own.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponentManager;

public final class ScopeHolder
{
    public final GeneratedComponentManager owner;
    
    public ScopeHolder(final GeneratedComponentManager owner)
    {
        super();
        this.owner = owner;
    }
}
