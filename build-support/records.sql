-- Makes the bundled database: rm -f src/main/assets/db/records.sqlite && sqlite3 src/main/assets/db/records.sqlite < build-support/records.sql
PRAGMA user_version = 2;

CREATE TABLE camera (
    recordid INTEGER PRIMARY KEY,
    subject TEXT,
    subtype TEXT,
    thumbnail TEXT,
    information TEXT,
    iso TEXT,
    aperture TEXT,
    shutterspeed TEXT,
    focallength TEXT,
    exposuremode TEXT,
    drivemode TEXT,
    focusmode TEXT,
    whitebalance TEXT,
    metering TEXT,
    flashmode TEXT,
    rating REAL,
    total TEXT
);

CREATE VIEW v_subjects AS
    SELECT subject AS subjectname, COUNT(*) AS total FROM camera GROUP BY subject;

INSERT INTO camera VALUES
    (1, 'Landscape', 'Mountain sunrise', 'mountain sunrise.jpg', 'Use a tripod and focus a third into the scene.', '100', 'f/11', '1/60', '24mm', 'Aperture priority', 'Single', 'AF-S', 'Daylight', 'Matrix', 'Off', 4.5, '1'),
    (2, 'Landscape', 'Seascape', 'seascape.jpg', 'A slow shutter smooths the waves.', '100', 'f/16', '2s', '18mm', 'Manual', 'Single', 'Manual', 'Cloudy', 'Matrix', 'Off', 4.0, '1'),
    (3, 'Landscape', 'Waterfall', 'waterfall.jpg', 'Shoot in shade to keep the water from burning out.', '100', 'f/14', '1/2', '35mm', 'Shutter priority', 'Single', 'AF-S', 'Cloudy', 'Matrix', 'Off', 4.0, '1'),
    (4, 'Portrait', 'Studio headshot', 'studio headshot.jpg', 'Focus on the nearer eye.', '100', 'f/5.6', '1/160', '85mm', 'Manual', 'Single', 'AF-S', 'Flash', 'Spot', 'Studio flash', 5.0, '1'),
    (5, 'Portrait', 'Golden hour', 'golden hour.jpg', 'Put the low sun behind the subject and fill the face.', '200', 'f/2', '1/500', '85mm', 'Aperture priority', 'Single', 'AF-S', 'Daylight', 'Center-weighted', 'Fill flash', 4.5, '1'),
    (6, 'Portrait', 'Children''s party', 'children''s party.jpg', 'Keep the shutter fast for moving children indoors.', '1600', 'f/2.8', '1/250', '35mm', 'Shutter priority', 'Continuous low', 'AF-C', 'Auto', 'Center-weighted', 'Bounce flash', 3.5, '1'),
    (7, 'Sports', 'Football match', 'football match.jpg', 'Track the ball carrier with continuous focus.', '400', 'f/4', '1/1000', '300mm', 'Shutter priority', 'Continuous high', 'AF-C', 'Daylight', 'Matrix', 'Off', 4.5, '1'),
    (8, 'Sports', 'Indoor basketball', 'indoor basketball.jpg', 'Open the lens wide and raise ISO under hall lights.', '3200', 'f/2.8', '1/640', '70mm', 'Manual', 'Continuous high', 'AF-C', 'Fluorescent', 'Center-weighted', 'Off', 4.0, '1'),
    (9, 'Night', 'City lights', 'city lights.jpg', 'Start at blue hour for detail in the sky.', '200', 'f/8', '10s', '24mm', 'Manual', 'Self-timer', 'Manual', 'Tungsten', 'Matrix', 'Off', 4.5, '1'),
    (10, 'Night', 'Northern lights', 'northern lights.jpg', 'Focus on a bright star and keep exposures short.', '1600', 'f/2.8', '8s', '14mm', 'Manual', 'Self-timer', 'Manual', 'Auto', 'Matrix', 'Off', 5.0, '1');
