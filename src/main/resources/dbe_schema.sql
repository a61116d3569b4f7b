-- Forms kept on the server: one row per chunk (SEQ 1, 2, ...) of a form's XML,
-- read back in SEQ order and joined; OBJECTLEVEL is the form's version (4 or less).
CREATE TABLE DBE.JOBJECT_VIEW (
  OWNER       VARCHAR(128) NOT NULL,
  NAME        VARCHAR(128) NOT NULL,
  REMARKS     VARCHAR(254),
  SEQ         INTEGER NOT NULL,
  DATA        VARCHAR(3500) FOR BIT DATA NOT NULL,
  OBJECTLEVEL INTEGER NOT NULL,
  PRIMARY KEY (OWNER, NAME, SEQ)
);
