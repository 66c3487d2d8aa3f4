-- Schema objects the table classes do not create themselves (their getCreateSql does that):
-- the sequences their GETSEQUENCE statements read, and the tables QueryExec, the security context
-- and the selections' SQL read. Plain SQL; IF NOT EXISTS (Oracle 23ai, H2) lets it run again.

-- catalog tables shared by SQLConstJava's queries and QueryExec
CREATE TABLE IF NOT EXISTS tctg_ctr_category_tree (
    ctr_id                number(9, 0),
    ctr_company_id        number(9, 0),
    ctr_name              varchar2(256),
    ctr_object_group_id   number(9, 0)
);
CREATE TABLE IF NOT EXISTS tctg_cat_category (
    cat_id                number(9, 0),
    cat_company_id        number(9, 0),
    cat_container_id      number(9, 0),
    cat_primary_key       varchar2(256),
    cat_version_id        number(9, 0),
    cat_next_version_id   number(9, 0),
    cat_object_group_id   number(9, 0)
);
CREATE TABLE IF NOT EXISTS tctg_chi_category_hierarchy (
    chi_company_id        number(9, 0),
    chi_cat_tree_id       number(9, 0),
    chi_parent_id         number(9, 0),
    chi_child_id          number(9, 0),
    chi_version_id        number(9, 0),
    chi_next_version_id   number(9, 0)
);
CREATE TABLE IF NOT EXISTS tctg_itm_item (
    itm_id                number(9, 0),
    itm_company_id        number(9, 0),
    itm_container_id      number(9, 0),
    itm_primary_key       varchar2(256),
    itm_version_id        number(9, 0),
    itm_next_version_id   number(9, 0)
);
CREATE TABLE IF NOT EXISTS tctg_icm_item_category_map (
    icm_company_id        number(9, 0),
    icm_catalog_id        number(9, 0),
    icm_cat_tree_id       number(9, 0),
    icm_category_id       number(9, 0),
    icm_item_id           number(9, 0),
    icm_version_id        number(9, 0),
    icm_next_version_id   number(9, 0)
);
CREATE TABLE IF NOT EXISTS tctg_odd_ord_detail (
    odd_ord_id            number(9, 0),
    odd_type              varchar2(20),
    odd_parent_id         number(9, 0),
    odd_child_id          number(9, 0),
    odd_version_id        number(9, 0),
    odd_next_version_id   number(9, 0),
    odd_position          number(9, 0)
);
CREATE TABLE IF NOT EXISTS tctg_ccm_category_category_map (
    ccm_company_id        number(9, 0),
    ccm_src_category_id   number(9, 0),
    ccm_dst_cat_tree_id   number(9, 0),
    ccm_dst_category_id   number(9, 0),
    ccm_version_id        number(9, 0),
    ccm_next_version_id   number(9, 0)
);

-- ids for the table classes' inserts that bind none, and for their getSequence
CREATE SEQUENCE IF NOT EXISTS scnt_ent_entry START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS sctg_cmd_categmap_detail START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS sctg_ctm_categorization_map START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS sctg_fee_feed START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS sdoc_dbl_doc_blob START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS sdoc_sta_staging_area START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS sevt_act_actionables START WITH 1 INCREMENT BY 1;

-- tables read by SQLConstJava's lookups and the security context
-- audit log, usage report and purchase orders (getAuditLogsQueryStr, getEventsQryStr,
-- getAuditorQueryString, getPOCountQuery); alo_timestamp is filled by the database (SYSDATE)
CREATE TABLE IF NOT EXISTS taud_alo_audit_log (
    alo_id                number(9, 0),
    alo_company_id        number(9, 0),
    alo_user_id           number(9, 0),
    alo_event_name        varchar2(128),
    alo_timestamp         date,
    alo_description       varchar2(3000)
);
CREATE TABLE IF NOT EXISTS tusr_usr_usage_report (
    usr_date              date,
    usr_data_type         varchar2(128)
);
CREATE TABLE IF NOT EXISTS tpor_por_purchase_order (
    por_sup_company_id    number(9, 0),
    por_customer_org_id   number(9, 0),
    por_order_date        date
);
CREATE TABLE IF NOT EXISTS torg_org_organization (
    org_organization_id   number(9, 0),
    org_object_group_id   number(9, 0)
);
-- security: a user's roles, and the actions (ObjectActionInfo names) a role may do on an object
-- group (SecurityContext.hasAccessToObjectActionForUser, TrigoTreeView)
CREATE TABLE IF NOT EXISTS tsec_urm_user_role_map (
    urm_company_id        number(9, 0),
    urm_user_id           number(9, 0),
    urm_role_id           number(9, 0)
);
CREATE TABLE IF NOT EXISTS tsec_orm_object_group_role_map (
    orm_company_id        number(9, 0),
    orm_object_group_id   number(9, 0),
    orm_role_id           number(9, 0),
    orm_action            varchar2(128)
);
-- selections (StaticSelectionBean): the categories and the items picked by hand
CREATE TABLE IF NOT EXISTS tctg_sca_selected_category (
    sca_selection_id      number(9, 0),
    sca_catalog_id        number(9, 0),
    sca_cat_tree_id       number(9, 0),
    sca_category_id       number(9, 0)
);
CREATE TABLE IF NOT EXISTS tctg_sit_selected_item (
    sit_company_id        number(9, 0),
    sit_selection_id      number(9, 0),
    sit_catalog_id        number(9, 0),
    sit_item_id           number(9, 0)
);
-- specs, their nodes and attribute groups (getCtrSecAttribStr, getCtrSecAttribResultStr,
-- getCtrTreeSpecificAttribStr, getReferencingSpecsQuery, the attrGroup statements)
CREATE TABLE IF NOT EXISTS tctg_spc_specification (
    spc_id                number(9, 0),
    spc_name              varchar2(256)
);
CREATE TABLE IF NOT EXISTS tctg_nod_node (
    nod_id                number(9, 0),
    nod_spec_id           number(9, 0),
    nod_name              varchar2(256),
    nod_type              varchar2(20),
    nod_version_id        number(9, 0),
    nod_next_version_id   number(9, 0)
);
CREATE TABLE IF NOT EXISTS tctg_noa_node_attributes (
    noa_spec_id           number(9, 0),
    noa_node_id           number(9, 0),
    noa_name              varchar2(128),
    noa_value             varchar2(3000),
    noa_version_id        number(9, 0),
    noa_next_version_id   number(9, 0)
);
CREATE TABLE IF NOT EXISTS tctg_noh_node_hierarchy (
    noh_company_id        number(9, 0),
    noh_spec_id           number(9, 0),
    noh_parent_node_id    number(9, 0),
    noh_child_node_id     number(9, 0),
    noh_order             number(9, 0),
    noh_version_id        number(9, 0),
    noh_next_version_id   number(9, 0)
);
CREATE TABLE IF NOT EXISTS tctg_csm_category_spec_map (
    csm_cat_tree_id       number(9, 0),
    csm_spec_id           number(9, 0),
    csm_filter_catalog_id number(9, 0),
    csm_version_id        number(9, 0),
    csm_next_version_id   number(9, 0)
);
CREATE TABLE IF NOT EXISTS tctg_csa_cat_sys_attr (
    csa_cat_tree_id       number(9, 0),
    csa_name              varchar2(128),
    csa_value             varchar2(3000),
    csa_version_id        number(9, 0),
    csa_next_version_id   number(9, 0)
);
CREATE TABLE IF NOT EXISTS tctg_cta_categ_tree_attribute (
    cta_cat_tree_id       number(9, 0),
    cta_name              varchar2(128),
    cta_value             varchar2(3000),
    cta_version_id        number(9, 0),
    cta_next_version_id   number(9, 0)
);
CREATE TABLE IF NOT EXISTS tctg_agn_attr_group_node (
    agn_attr_group_id     number(9, 0),
    agn_company_id        number(9, 0),
    agn_spec_id           number(9, 0),
    agn_node_id           number(9, 0),
    agn_included          varchar2(1),
    agn_version_id        number(9, 0),
    agn_next_version_id   number(9, 0)
);

-- tables read by QueryExec
-- How a store publishes an item: brand, product type, usage code, and the days it is on sale
-- (yyyymmdd, both ends included).
CREATE TABLE IF NOT EXISTS tctg_ipb_item_publication (
    ipb_company_id        number(9, 0),
    ipb_item_id           number(9, 0),
    ipb_brand_id          number(9, 0),
    ipb_type              number(9, 0),
    ipb_usage_code        number(9, 0),
    ipb_start_date        number(9, 0),
    ipb_end_date          number(9, 0),
    ipb_version_id        number(9, 0),
    ipb_next_version_id   number(9, 0)
);
-- Folders and files of the document store: doc_is_dir 'Y' or 'N'; doc_priv_mask the privilege
-- bits granted on it; its properties are its rows in tdoc_doa_doc_attributes.
CREATE TABLE IF NOT EXISTS tdoc_doc_document (
    doc_cmp_id            number(9, 0),
    doc_id                number(9, 0),
    doc_parent_id         number(9, 0),
    doc_name              varchar2(256),
    doc_path              varchar2(1000),
    doc_is_dir            varchar2(1),
    doc_priv_mask         number(9, 0)
);
