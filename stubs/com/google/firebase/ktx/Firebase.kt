// Stand-in for Firebase's com.google.firebase.ktx.Firebase (not built here): the receiver of the ktx extension properties.
package com.google.firebase.ktx

object Firebase
