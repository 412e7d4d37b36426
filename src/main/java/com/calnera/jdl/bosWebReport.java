/*
 * Declares operations on web reports addressed by a path and a name. Alongside create, update,
 * remove, rename and copy, each report exposes one current result and a set of archives keyed by
 * an int archive_id. Results can be copied into archives and back. Evaluation comes in three
 * result shapes: plain, business objects and relationships. Each shape has a saved form that takes
 * path, name and run options, and a temp form that takes a bosWebReportSt directly and has no
 * options.
 */
package com.calnera.jdl;

public interface bosWebReport extends bosErrorObject {

 public void setStackTrace(String flag) throws Exception;  
 public void setStackTrace(MatrixSession session, String flag) throws Exception;
 public String getStackTrace() throws Exception;
 public boolean getOriginTrace() throws Exception;

 /**
  * Returns a bosWebReportSt, the type update takes. Note that update receives a path and that
  * structure, with no separate name argument.
  */
 public bosWebReportSt open(MatrixSession matrixSession, String path, String name) throws Exception;
 public void Create(MatrixSession matrixSession, String path, String name) throws Exception;
 public void update(MatrixSession matrixSession, String path, bosWebReportSt webReport)throws Exception;
 public void Remove(MatrixSession matrixSession, String path, String name) throws Exception;
 public void rename(MatrixSession matrixSession, String path, String name, String new_name) throws Exception;
 /**
  * A copy can target a different path as well as a different name, since both copy_path and
  * copy_name are given.
  */
 public void createCopy(MatrixSession matrixSession, String path, String name, String copy_path, String copy_name ) throws Exception;
 /**
  * The result getters each take path and name and return one attribute of the current result.
  * Duration is an int, and every other attribute is a String.
  */
 public String getResult(MatrixSession matrixSession, String path, String name) throws Exception;
 public String getResultLabel(MatrixSession matrixSession, String path, String name) throws Exception;
 public String getResultDescription(MatrixSession matrixSession, String path, String name) throws Exception;
 public int getResultDuration(MatrixSession matrixSession, String path, String name) throws Exception;
 public String getResultCreated(MatrixSession matrixSession, String path, String name) throws Exception;
 public String getResultCreator(MatrixSession matrixSession, String path, String name) throws Exception;
 /**
  * Both copyArchiveToResult and removeArchive name the archive with an int archive_id in addition
  * to path and name.
  */
 public void copyArchiveToResult(MatrixSession matrixSession, int archive_id, String path, String name) throws Exception;
 public void removeResult(MatrixSession matrixSession, String path, String name) throws Exception;
 public void removeArchive(MatrixSession matrixSession, int archive_id, String path, String name) throws Exception;
 /**
  * The archive getters mirror the result getters one for one but add archive_id ahead of path and
  * name.
  */
 public String getArchiveResult(MatrixSession matrixSession, int archive_id, String path, String name) throws Exception;
 public String getArchiveLabel(MatrixSession matrixSession, int archive_id, String path, String name) throws Exception;
 public String getArchiveDescription(MatrixSession matrixSession, int archive_id, String path, String name) throws Exception;
 public int getArchiveDuration(MatrixSession matrixSession, int archive_id, String path, String name) throws Exception;
 public String getArchiveCreated(MatrixSession matrixSession, int archive_id, String path, String name) throws Exception;
 public String getArchiveCreator(MatrixSession matrixSession, int archive_id, String path, String name) throws Exception;
 /**
  * Returns archive identifiers as bosIntegerSt entries. The labeledOnly flag narrows the set, and
  * getArchivesByLabel instead matches a label with an exact flag.
  */
 public bosIntegerSt [] getArchives(MatrixSession matrixSession, String path, String name, boolean labeledOnly) throws Exception;
 public bosIntegerSt [] getArchivesByLabel(MatrixSession matrixSession, String path, String name, String label, boolean exact) throws Exception;
 /**
  * Returns an int, the same type that the archive methods accept as archive_id. The labeled
  * variant also takes a label and a description.
  */
 public int copyResultToArchive(MatrixSession matrixSession, String path, String name) throws Exception;
 public int copyResultToArchiveWithLabel(MatrixSession matrixSession, String path, String name, String label, String description) throws Exception;
 
 /**
  * Takes a my flag, a bosStringSt array of types and an include_description flag, and returns
  * bosWebReportNameSt entries.
  */
 public bosWebReportNameSt [] list(MatrixSession matrixSession, boolean my, bosStringSt [] types, boolean include_description) throws Exception;
 /**
  * Saved-form evaluation takes five booleans (store, run, update, archive, use_cache) plus
  * export_type and use_active_context strings. The business-object and relationship variants below
  * repeat this same option list.
  */
 public bosWebReportEvalReturnSt evaluate(MatrixSession matrixSession, String path, String name, boolean store, boolean run, boolean update, boolean archive, boolean use_cache, String export_type, String use_active_context) throws Exception;
 public bosWebReportEvalReturnSt tempEvaluate(MatrixSession matrixSession, bosWebReportSt webReport) throws Exception;
 /**
  * Returns a bosWebReportBusinessObjectReturnSt, whereas the temp form returns a plain
  * bosBusinessObjectReturnSt.
  */
 public bosWebReportBusinessObjectReturnSt evaluateObjects(MatrixSession matrixSession, String path, String name, boolean store, boolean run, boolean update, boolean archive, boolean use_cache, String export_type, String use_active_context) throws Exception;
 public bosBusinessObjectReturnSt tempEvaluateObjects(MatrixSession matrixSession, bosWebReportSt webReport) throws Exception;
 /**
  * The WithSelect variants add a bosStringSt array of selects and return
  * bosWebReportSelectObjectsDataSt. Their temp forms return bosSelectObjectsDataSt instead.
  */
 public bosWebReportSelectObjectsDataSt evaluateObjectsWithSelect(MatrixSession matrixSession, String path, String name, bosStringSt [] selects, boolean store, boolean run, boolean update, boolean archive, boolean use_cache, String export_type, String use_active_context) throws Exception;
 public bosSelectObjectsDataSt tempEvaluateObjectsWithSelect(MatrixSession matrixSession, bosWebReportSt webReport, bosStringSt [] selects) throws Exception;
 /**
  * Archived retrieval takes archive_id, chunk_number, chunk_size, fetch_size and
  * use_active_context, but none of the store, run or cache flags that evaluation takes.
  */
 public bosBusinessObjectReturnSt getArchivedResultBusinessObjects(MatrixSession matrixSession, String path, String name, int archive_id, int chunk_number, int chunk_size, int fetch_size, String use_active_context) throws Exception;
 public bosSelectObjectsDataSt getArchivedResultBusinessObjectsWithSelect(MatrixSession matrixSession, String path, String name, bosStringSt [] selects, int archive_id, int chunk_number, int chunk_size, int fetch_size, String use_active_context) throws Exception;

 /**
  * Relationship evaluation parallels the business-object methods, returning
  * bosWebReportLatticeObjectsSt or bosLatticeObjectsSt in place of the business-object return
  * types.
  */
 public bosWebReportLatticeObjectsSt evaluateRelationships(MatrixSession matrixSession, String path, String name, boolean store, boolean run, boolean update, boolean archive, boolean use_cache, String export_type, String use_active_context) throws Exception;
 public bosLatticeObjectsSt tempEvaluateRelationships(MatrixSession matrixSession, bosWebReportSt webReport) throws Exception;
 public bosWebReportSelectObjectsDataSt evaluateRelationshipsWithSelect(MatrixSession matrixSession, String path, String name, bosStringSt [] selects, boolean store, boolean run, boolean update, boolean archive, boolean use_cache, String export_type, String use_active_context) throws Exception;
 public bosSelectObjectsDataSt tempEvaluateRelationshipsWithSelect(MatrixSession matrixSession, bosWebReportSt webReport, bosStringSt [] selects)throws Exception;
 /**
  * Relationship archives are read with the same chunking parameters used by
  * getArchivedResultBusinessObjects.
  */
 public bosLatticeObjectsSt getArchivedResultRelationships(MatrixSession matrixSession, String path, String name, int archive_id, int chunk_number, int chunk_size, int fetch_size, String use_active_context) throws Exception;
 public bosSelectObjectsDataSt getArchivedResultRelationshipsWithSelect(MatrixSession matrixSession, String path, String name, bosStringSt [] selects, int archive_id, int chunk_number, int chunk_size, int fetch_size, String use_active_context) throws Exception;

} // interface
