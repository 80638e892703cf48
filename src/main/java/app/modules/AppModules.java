package app.modules;

import androidx.annotation.NonNull;

import io.valnolix.radio.kg.data.local.AppDatabaseKt;
import io.valnolix.radio.kg.data.repository.RepositoryKt;
import io.valnolix.radio.kg.di.ViewModelModulesKt;

import java.util.List;

/**
 * Gathers the database, repository and view-model modules into one shared list, in that order.
 */
public final class AppModules {
  @NonNull
  public static final List<r.b.b.g.a> modules = l.b.b.d.a.h(new r.b.b.g.a[]{
      AppDatabaseKt.databaseModule, RepositoryKt.repositoryModule,
      ViewModelModulesKt.viewModelModule});
}
