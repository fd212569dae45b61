-- Sample rows for a try of the stand-in (stubs/java/stubs/TdsStandIn.java); Vorgkopf gets today's date.
INSERT INTO dbo.ARTIKEL (SUCHBEGR2, WGSUCHBEGR, BEZEICH, EINHEIT, AKTIV, EXTRA, LMHD1, LMHD2, LMHD3, KGKH1, KGKH2, KGKH3, KGAB1, KGAB2, KGAB3,
  STKKH1, STKKH2, STKKH3, STKAB1, STKAB2, STKAB3) VALUES
  ('1001', '01', 'Apfelstrudel', 'kg', 'I', '', '', '', '', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
  ('1002', '01', 'Topfenstrudel', 'kg', 'I', 'x', '', '', '', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
INSERT INTO dbo.ARTIKELVAC (SUCHBEGR2, BEZEICH, MENGE, STAND, ART) VALUES ('2001', 'Schweinsbraten VAC', 0, 12, 'S');
INSERT INTO dbo.KONTROLLEN (ART, TYPE, PUNKT, TEXT1, TEXT2, REIHUNG, JAOK) VALUES
  ('B', 'Kühlraum', 0, '', '', '1', ''), ('V', 'Kühlraum', 1, 'Temperatur unter 4 °C', '', '1', 'J');
INSERT INTO dbo.Vorgkopf (VORGANG, LNAME1, LSTRASSE, LPLZ, LORT, DRUCKDAT, FAHRER, TOUR, ZNETTO, ZMWST, ZINCL, USOK, EMAIL) VALUES
  ('L1', 'Gasthaus Post', 'Hauptplatz 1', '8010', 'Graz', FORMATDATETIME(CURRENT_DATE, 'dd.MM.yyyy'), 'Franz', '1', 100, 10, 110, 0, 'post@example.com');
INSERT INTO dbo.Vorgpos (VORGANG, LFDNR, SUCHBEGR2, BEZEICH, EINHEIT, MENGE, FILMENGE, EVK, NETTO) VALUES
  ('L1', 1, '1001', 'Apfelstrudel', 'kg', 10, 10, 10, 100);
