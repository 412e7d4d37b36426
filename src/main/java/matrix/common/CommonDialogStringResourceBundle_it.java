/*
 * Supplies Italian display text for common dialog titles, labels, buttons, search patterns and
 * access-right names as a fixed table of key and text pairs. The class uses the standard
 * ResourceBundle lookup. ListResourceBundle calls getContents, which returns the static contents
 * array. It turns those pairs into a map that later getString or getObject calls read from.
 * Callers look text up by the English key in the first column and get back the second column.
 * Nothing here fills in the angle-bracket tokens inside the strings, so they come back exactly as
 * written.
 */
package matrix.common;

import java.util.ListResourceBundle;

/**
 * The _it suffix lets ResourceBundle.getBundle pick this class for an Italian locale when asked
 * for the base name matrix.common.CommonDialogStringResourceBundle. Being final, it cannot be
 * subclassed, so the table below is all it offers. For a key missing here, the inherited
 * handleGetObject returns null. ResourceBundle then tries its parent bundle, if getBundle attached
 * one, and throws MissingResourceException if the key is still not found.
 */
public final class CommonDialogStringResourceBundle_it extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this when the bundle first needs its lookup map, then builds a
   * HashMap from the returned pairs. Each row must be a two-element array: a String key first and
   * a non-null value second. The standard loader throws NullPointerException on a null key or
   * value. Because the map is filled row by row in order, a key listed twice keeps the value from
   * its later row.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself, so every instance of this bundle reads the same
    // rows. No work is done here, so the cost of a lookup lies in the one-time map build inside
    // ListResourceBundle.
    return contents;
  }

  /**
   * Each row holds a key first, then its Italian text. Several values contain embedded newlines
   * that split one label into lines. For example, NameStarts gives three lines: the word Nome, a
   * bracketed hint, and the wildcard pattern 123*. The asterisk sits after 123 for starts, before
   * it for ends, and on both sides for contains. Some distinct keys share text, such as Lattice
   * and Vault, which both map to Vault. The keys All and None each appear twice with identical
   * values, so lookups return Tutti and Assente/i whichever row wins. Keys are case-sensitive, so
   * MODIFYButton and Modify are separate entries.
   */
  static final Object[][] contents =
  {
    {"AboutDialog"                  , "Informazioni su <applicationName>"},
    {"Matrix"                       , "Matrix"                        },
    {"Application"                  , "<application> Applicazione"     },
    {"EditAccessForGrantee"         , "Modifica accesso - per assegnatario <user>"},
    {"BasicName"                    , "Inform. elementare\n<title>"     },
    {"Name"                         , "Nome"                        },
    {"Description"                  , "Descrizione"                 },
    {"Grantee"                      , "Assegnatario"               },
    {"Grantor"                      , "Assegnatore"                },
    {"Revision"                     , "Revisione"                  },
    {"Originated"                   , "Originato"                },
    {"Modified"                     , "Modificato"                  },
    {"Type"                         , "Tipo"                     },
    {"Owner"                        , "Proprietario"                    },
    {"Policy"                       , "Policy"                      },
    {"Current"                      , "Attuale"                   },
    {"AttributeName"                , "Attributo\n<attributeName>"},
    {"RelationshipName"             , "Relazione\n<relationshipName>"},
    {"PersonName"                   , "Persona\n<person>"},
    {"GroupName"                    , "Gruppo\n<group>"},
    {"RoleName"                     , "Ruolo\n<roleName>"},
    {"Version"                      , "ENOVIA - Platform Web Navigator versione <version> " +
                                      "per <os> <os version> <architecture>"},
    {"Copyright"                    , "Copyright (c) Example Corp, 1993 - 2007.  " +
                                      "Tutti i diritti riservati."},
    {"JavaInterpreter"              , "Interprete Java versione <version> di <vendor>"  },
    {"ConnectedTo"                  , "Connesso a <host>/<user>"},
    {"DatabaseServer"               , "Server database: <name> <version>"},
    {"DatabaseDriver"               , "Driver database: <name> <version>"},
    {"BusinessObjectServer"         , "Server Business Object <version>"},
    {"PaginateLabel"                , "Esegui paginazione"                 },
    {"PaginateFromLabel"            , "Da"                                 },
    {"PaginateToLabel"              , "A"                                   },
    {"PaginateApplyButton"          , "Applica"                 },
    {"PaginatePreviousButton"       , "<<Indietro"            },
    {"PaginateNextButton"           , "Avanti>>"            },
    {"PathLabel"                    , "Percorso"},
    {"ErrorDialog"                  , "Errore"                 },
    {"NoticeDialog"                 , "Avviso"                },
    {"WarningDialog"                , "Avvertenza"               },
    {"ColorChooserDialog"           , "Scelta colore"          },
    {"FileChooserDialog"            , "Scelta file"           },
    {"FontChooserDialog"            , "Scelta font"           },
    {"TypeChooserDialog"            , "Scelta tipo"           },
    {"NamePatternDialog"            , "Modello nome"           },
    {"AttributeChoiceDialog"        , "Modello di scelta attributo"},
    {"SelectPatternDialog"          , "Modello selezione"},
    {"WherePatternDialog"           , "Modello Where"          },
    {"UserChooserDialog"            , "Scelta utente"           },
    {"RevisionPatternDialog"        , "Modello revisione"},
    {"AttributeChooserDialog"       , "Scelta attributo"               },
    {"FormatChooserDialog"          , "Scelta formato"               },
    {"ProgramChooserDialog"         , "Scelta programma"              },
    {"LatticeChooserDialog"         , "Scelta vault"              },
    {"VaultChooserDialog"         , "Scelta vault"              },
    {"StoreChooserDialog"           , "Scelta store"                },
    {"IconChooserDialog"            , "Scelta icona"                 },
    {"ReportChooserDialog"          , "Scelta report"                 },
    {"PolicyChooserDialog"          , "Scelta policy"               },
    {"GoverningPolicyDialog"        , "Scelta criteri di policy di controllo"},
    {"SetChooserDialog"             , "Imposta scelta"               },
    {"PlaybackFileDialog"           , "Riproduzione file"},
    {"RecordingFileDialog"          , "Registrazione file"},
    {"CancelButton"                 , "Annulla"                  },
    {"DismissButton"                , "Esci"                 },
    {"DotDotDotButton"              , "..."                                  },
    {"FilterButton"                 , "Filtro"                 },
    {"OKButton"                     , "Ok"                     },
    {"MODIFYButton"                 , "Modifica"               },
    {"SetButton"                    , "Serie"                  },
    {"OnlyButton"                   , "Solo"                  },
    {"AndButton"                    , "E"                   },
    {"OrButton"                     , "O"             },
    {"StartButton"                  , "Avvia"                  },
    {"EndButton"                    , "Fine"                  },
    {"CloseButton"                  , "Chiudi"                 },
    {"ApplyButton"                  , "Applica"                 },
    {"NextButton"                   , "Avanti>"                 },
    {"BackButton"                   , "<Indietro"                 },
    {"FinishButton"                 , "Fine"                 },
    {"PrintButton"                  , "Stampa"                 },
    {"TypeAll"                      , "Tipo\n[Tutti]"             },
    {"Format"                       , "Formato"                      },
    {"FormatAll"                    , "Formato\n[Tutti]"             },
    {"Program"                      , "Programma"                     },
    {"Lattice"                      , "Vault"                     },
    {"Vault"                      , "Vault"                     },
    {"LatticeAll"                   , "Vault\n[Tutti]"        },
    {"VaultAll"                   , "Vault\n[Tutti]"        },
    {"TypeLabel"                    , "EtichettaTipo"            },
    {"NameAll"                      , "Nome\n" +
                                      "[Tutti]\n" +
                                      "*"},
    {"NameStarts"                   , "Nome\n" +
                                      "[Avvia 123]\n" +
                                      "123*"},
    {"NameEnds"                     , "Nome\n" +
                                      "[Termina 123]\n" +
                                      "*123"},
    {"NameContains"                 , "Nome\n" +
                                      "[Contiene 123]\n" +
                                      "*123*"},
    {"NameLabel"                    , "Nome"                   },
    {"Meaning"                      , "Significato"                  },
    {"Cardinality"                  , "Cardinalità"              },
    {"Replicate"                    , "Replica"                },
    {"None"                         , "Assente/i"                },
    {"Float"                        , "Mobile"               },
    {"One"                          , "Uno"               },
    {"Many"                         , "Molti"              },
    {"RevisionAll"                  , "Revisione\n" +
                                      "[All]\n" +
                                      "*"},
    {"RevisionStarts"               , "Revisione\n" +
                                      "[Avvia 123]\n" +
                                      "123*"},
    {"RevisionEnds"                 , "Revisione\n" +
                                      "[Termina 123]\n" +
                                      "*123"},
    {"RevisionContains"             , "Revisione\n" +
                                      "[Contiene 123]\n" +
                                      "*123*"},
    {"RevisionLabel"                , "Revisione"                },
    {"Remove"                       , "Rimuovi"                 },
    {"Add"                          , "Aggiungi"                    },
    {"DerivableType"                , "Tipi derivabili"          },
    {"All"                          , "Tutti"                    },
    {"FormatName"                   , "Formato\n<name>"            },
    {"ProgramName"                  , "Programma\n<name>"           },
    {"PatternName"                  , "<pattern>\n[<name>]"     },
    {"TypeName"                     , "Tipo\n<name>"             },
    {"LatticeName"                  , "Vault\n<name>"            },
    {"VaultName"                  , "Vault\n<name>"            },
    {"StateName"                    , "Stato\n<name>"              },
    {"Report"                    , "Report"                },
    {"ReportAll"                    , "Report\n[Tutti]"            },
    {"ReportName"                   , "Report\n<name>"            },
    {"Starts"                       , "Avvia 123"                       },
    {"Contains"                     , "Contiene 123"                        },
    {"Ends"                         , "Termina 123"                       },
    { "AttributeChoice"             , "Attributo\n" +
                                      "<type>\n" +
                                      "<name>" },
    {"BasicLabel"                   , "Inform. elementare"                },
    {"AttributeLabel"               , "Attributo"                },
    {"RelationshipLabel"            , "Relazione"                },
    {"StateLabel"                   , "Stato"                      },
    {"Attribute"                    , "Attributo"                   },
    {"AttributeAll"                 , "Attributo\n[Tutti]"          },
    {"Property"                     , "Proprietà"},
    {"PropertyAll"                  , "Proprietà\n[Tutte]"},
    {"PolicyName"                   , "Policy\n<name>"              },
    {"Between"                      , "Tra"                        },
    {"Equal"                  , "Uguale"               },
    {"GreaterThanEqual"       , "Maggiore o uguale a"       },
    {"LessThanEqual"          , "Minore o uguale a"          },
    {"NotEqual"               , "Diverso"            },
    {"GreaterThan"            , "Maggiore di"            },
    {"LessThan"               , "Minore di"               },
    {"NotSMatch"              , "Mancata corrispondenza"    },
    {"SMatch"                 , "Corrispondenza"             },
    {"Match"                  , "Maiuscole/minusc."               },
    {"NotMatch"               , "Mancata corrisp. Maiusc/Min"       },
    {"Inclusive"              , "Inclusivo"             },
    {"File"                     , "File"                    },
    {"Bold"                     , "Grassetto"                   },
    {"Size"                     , "Dimensione"                   },
    {"Font"                     , "Font"                    },
    {"Color"                    , "Colore"                   },
    {"PersonLabel"              , "Persona"},
    {"GroupLabel"               , "Gruppo"},
    {"RoleLabel"                , "Ruolo"},
    {"UserLabel"                , "Utente"},
    {"User"                     , "Utente"},
    {"TopLevelButton"           , "Livello superiore"                  },
    {"ObjectName"               , "<type>\n" +
                                  "<name>\n" +
                                  "<revision>"},
    {"ObjectHeader"             , "Oggetto"                                    },
    {"ObjectSpecification"      , "<type>" +
                                  "<name>" +
                                  "<revision>"},
    {"Read"                     , "Letto"                                      },
    {"Modify"                   , "Modifica"                                    },
    {"Delete"                   , "Cancella"                                    },
    {"CheckOut"                 , "Check-out"                                   },
    {"CheckIn"                  , "Check-in"                                    },
    {"Lock"                     , "Blocca"                                      },
    {"Unlock"                   , "Sblocca"                                    },
    {"Freeze"                   , "Congela"                                    },
    {"Thaw"                     , "Scongela"                                      },
    {"ChangeVault"              , "CambiaVault"                                 },
    {"ChangeName"               , "CambiaNome"                                  },
    {"ChangeOwner"              , "CambiaProprietario"                                 },
    {"ChangePolicy"             , "CambiaPolicy"                                },
    {"ChangeType"               , "CambiaTipo"                                  },
    {"ViewForm"                 , "VisualizzaForm"                                },
    {"Show"                     , "Mostra"                                      },
    {"ModifyForm"               , "ModificaForm"                                },
    {"Create"                   , "Crea"                                    },
    {"Promote"                  , "Alza di livello"                                   },
    {"Demote"                   , "Abbassa di livello"                                    },
    {"Enable"                   , "Attiva"                                    },
    {"Disable"                  , "Disattiva"                                   },
    {"Override"                 , "Prevali"                                  },
    {"Schedule"                 , "Pianificazione"                                  },
    {"Revise"                   , "Correggi"                                    },
    {"FromConnect"              , "ConnessioneFrom"                                },
    {"ToConnect"                , "ConnessioneTo"                                },
    {"FromDisconnect"           , "DisconnessioneFrom"                                },
    {"ToDisconnect"             , "DisconnessioneTo"                                },
    {"Execute"                  , "Esecuzione"                                 },
    {"Grant"                    , "Assegnazione"                                    },
    {"Revoke"                   , "Revoca"                                  },
    {"All"                      , "Tutti"                                     },
    {"None"                     , "Assente/i"                                     }
  };
}
