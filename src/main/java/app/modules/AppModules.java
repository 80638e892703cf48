/*
 * Exposes the database, repository and view-model Koin modules as one list, in that order, built
 * once when the class is loaded.
 */
package app.modules;

import androidx.annotation.NonNull;

import io.valnolix.radio.kg.data.local.AppDatabaseKt;
import io.valnolix.radio.kg.data.repository.RepositoryKt;
import io.valnolix.radio.kg.di.ViewModelModulesKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;

public final class AppModules {
  @NonNull
  public static final List<Module> modules = CollectionsKt.listOf(new Module[]{
      AppDatabaseKt.getDatabaseModule(), RepositoryKt.getRepositoryModule(),
      ViewModelModulesKt.getViewModelModule()});
}
