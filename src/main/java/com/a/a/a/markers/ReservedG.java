package com.a.a.a.markers;

public class ReservedG {
    // Intentionally empty.
}
