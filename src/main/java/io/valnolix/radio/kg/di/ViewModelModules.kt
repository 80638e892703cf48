/*
 * Declares the Koin module that creates the three screen view models, each taking one dependency
 * resolved from the graph.
 */
package io.valnolix.radio.kg.di

import app.ui.main.MainViewModel
import app.ui.nowplay.NowPlayViewModel
import app.ui.radio.RadioViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel { NowPlayViewModel(get()) }
    viewModel { RadioViewModel(get()) }
    viewModel { MainViewModel(get()) }
}
