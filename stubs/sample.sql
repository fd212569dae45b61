-- Sample rows for a try of the stand-in (stubs/java/stubs/TdsStandIn.java); Vorgkopf gets today's date.
INSERT INTO dbo.ARTIKEL (SUCHBEGR2, WGSUCHBEGR, BEZEICH, EINHEIT, AKTIV, EXTRA, LMHD1, LMHD2, LMHD3, KGKH1, KGKH2, KGKH3, KGAB1, KGAB2, KGAB3,
  STKKH1, STKKH2, STKKH3, STKAB1, STKAB2, STKAB3) VALUES
  ('1001', '01', 'Apfelstrudel', 'kg', 'I', '', '', '', '', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
  ('1002', '01', 'Topfenstrudel', 'kg', 'I', 'x', '', '', '', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
INSERT INTO dbo.ARTIKELVAC (SUCHBEGR2, BEZEICH, MENGE, STAND, ART, ANDAT1, ANDAT2, ANDAT3) VALUES ('2001', 'Schweinsbraten VAC', 0, 12, 'S', '01.12.2026', '', '');
-- An area (TYPE 'B') and its check share the first three characters of REIHUNG.
INSERT INTO dbo.KONTROLLEN (ART, TYPE, PUNKT, TEXT1, TEXT2, REIHUNG, TWERT1, WERT1, TWERT2, WERT2, JAOK) VALUES
  ('V', 'B', 0, 'Kühlraum', '', '010', '', '', '', '', ''), ('V', 'F', 1, 'Temperatur unter 4 °C', '', '0101', '', '', '', '', 'J'),
  ('B', 'Kühlraum', 0, 'Kühlraum', '', '010', '', '', '', '', '');
INSERT INTO dbo.Vorgkopf (VORGANG, LNAME1, LSTRASSE, LPLZ, LORT, DRUCKDAT, FAHRER, TOUR, ZNETTO, ZMWST, ZINCL, USOK, EMAIL) VALUES
  ('L1', 'Gasthaus Post', 'Hauptplatz 1', '8010', 'Graz', FORMATDATETIME(CURRENT_DATE, 'dd.MM.yyyy'), 'Franz', '1', 100, 10, 110, 0, 'post@example.com');
INSERT INTO dbo.Vorgpos (VORGANG, LFDNR, SUCHBEGR2, BEZEICH, EINHEIT, MENGE, FILMENGE, EVK, NETTO) VALUES
  ('L1', 1, '1001', 'Apfelstrudel', 'kg', 10, 10, 10, 100);
