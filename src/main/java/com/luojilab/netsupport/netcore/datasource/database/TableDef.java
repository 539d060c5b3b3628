/*
 * Groups column marker interfaces under one definition type, with a nested Column interface per
 * table, each extending BaseColumn.
 */
package com.luojilab.netsupport.netcore.datasource.database;

/**
 * 表结构定义
 *
 */

public interface TableDef {

    /*****************************
     * 实体
     *****************************/

    class TableNoSql {
        public interface Column extends BaseColumn {
        }
    }

    interface TableSqlTest {

        interface Column extends BaseColumn {
        }

    }
}
