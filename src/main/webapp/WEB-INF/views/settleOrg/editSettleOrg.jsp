<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改结算机构</title></head>
<body>
<h1>修改结算机构</h1>
<c:set var="o" value="${settleOrg}"/>
<c:if test="${empty o}"><p>没有机构编码为 <c:out value="${id}"/> 的机构 (编码为数字)</p>
<form method="get" action="${mvc}/page/editSettleOrg.do"><p>机构编码: <input type="text" name="id"/> <button type="submit">修改</button></p></form></c:if>
<c:if test="${not empty o}">
<p>机构编码: <c:out value="${o.orgCode}"/> 区域: <c:out value="${o.region}"/> 税号: <c:out value="${o.taxNo}"/>
	地址电话: <c:out value="${o.address}"/> 银行账号: <c:out value="${o.bankAcc}"/></p>
<%-- /page/updateSettleOrg.do answers JSON {isOk, msg} --%>
<form method="post" action="${mvc}/page/updateSettleOrg.do" target="answer">
	<input type="hidden" name="id" value="<c:out value="${o.orgCode}"/>"/>
	<p>机构名称: <input type="text" name="orgName" value="<c:out value="${o.orgName}"/>"/></p>
	<button type="submit">保存</button>
</form>
<iframe name="answer" title="保存结果"></iframe>
</c:if>
<p><a href="${mvc}/page/toSettleOrgPage.do">返回列表</a></p>
</body>
</html>
