CREATE TABLE exercises (_id INTEGER PRIMARY KEY, category_id INTEGER NOT NULL, name TEXT NOT NULL, description TEXT, image_id INTEGER);
CREATE TABLE workouts (_id INTEGER PRIMARY KEY, name TEXT NOT NULL, description TEXT, break_time INTEGER NOT NULL);
CREATE TABLE workout_exercises (_id INTEGER PRIMARY KEY AUTOINCREMENT, workout_id INTEGER NOT NULL REFERENCES workouts, exercise_id INTEGER NOT NULL REFERENCES exercises);
INSERT INTO exercises VALUES
 (1, 1, 'Push-Ups', 'Keep the body straight, lower the chest to the floor and push back up.', 1),
 (2, 1, 'Triceps Dips', 'Hands on a chair behind you, bend the elbows to lower the hips, then straighten them.', 2),
 (3, 1, 'Arm Circles', 'Arms out to the sides, draw small circles forwards, then backwards.', 3),
 (4, 2, 'Squats', 'Feet shoulder-width apart, sit back until the thighs are level, then stand up.', 4),
 (5, 2, 'Lunges', 'Step forward and bend both knees to a right angle, then step back and switch legs.', 5),
 (6, 3, 'Crunches', 'Lying on your back with knees bent, lift the shoulders towards the knees.', 6),
 (7, 3, 'Plank', 'Hold the body straight on the forearms and toes.', 7),
 (8, 3, 'Leg Raises', 'Lying on your back, lift the straight legs to vertical and lower them slowly.', 8);
INSERT INTO workouts VALUES
 (1, 'Full Body', 'One exercise for the arms, the legs and the abs.', 10),
 (100, 'My Workout 1', '', 30),
 (101, 'My Workout 2', '', 30);
INSERT INTO workout_exercises (workout_id, exercise_id) VALUES (1, 1), (1, 4), (1, 6);
