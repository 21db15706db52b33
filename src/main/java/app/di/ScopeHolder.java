package app.di;

/**
 * Holds the owner so scoped components can be obtained from it later.
 */
public final class ScopeHolder
{
    public final ComponentProvider owner;
    
    public ScopeHolder(final ComponentProvider owner)
    {
        super();
        this.owner = owner;
    }
}
