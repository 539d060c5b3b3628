package com.luojilab.netsupport.netcore.datasource.database;

/**
 * 标记 表字段 的 共同特征
 *
 */
interface BaseColumn {
}
