/*
 * Groups an optional category with its movies, empty by default.
 */
package com.welbera.dataprovider.models

data class CategoryWithMovies(
    val category: Category? = null,
    val movies: List<Movie> = mutableListOf()
)
