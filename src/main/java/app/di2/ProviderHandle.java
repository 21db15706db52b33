package app.di2;

import inject.QuestionProvider;

/**
 * Marker type accepted by the scoped provider factory.
 */
public interface ProviderHandle extends QuestionProvider {}
