package com.a.a.a.stubs;

public class ReservedF {
    // Intentionally empty.
}
