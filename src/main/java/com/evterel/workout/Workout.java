/*
 * Immutable holder for one workout row with its id, name and description, built by
 * WorkoutRepository and used for menu items and screen titles.
 */
package com.evterel.workout;

/**
 * a workout as stored by WorkoutRepository
 */
public class Workout {
    private final int id;
    private final String name;
    private final String description;

    public Workout(int id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public int getId() { return id; }

    public String getName() { return name; }

    public String getDescription() { return description; }
}
