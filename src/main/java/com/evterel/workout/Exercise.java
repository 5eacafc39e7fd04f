/*
 * Immutable holder for one exercise row, filled by WorkoutRepository from the id, name,
 * description and image id columns and read by the list and play screens through its getters.
 */
package com.evterel.workout;

/**
 * an exercise as stored by WorkoutRepository
 */
public class Exercise {
    private final int id;
    private final String name;
    private final String description;
    private final int imageId;

    public Exercise(int id, String name, String description, int imageId) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.imageId = imageId;
    }

    public int getId() { return id; }

    public String getName() { return name; }

    public String getDescription() { return description; }

    //the exercise image is assets/image/g<imageId>.gif
    public int getImageId() { return imageId; }
}
