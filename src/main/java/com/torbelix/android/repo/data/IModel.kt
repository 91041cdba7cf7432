package com.torbelix.android.repo.data

/** A model item that lists and diffing identify by its id. */
interface IModel {
    val id: Long
}
